[${appName}] Test e-mail
Hello ${(to.fullName)!to.username},

This is a test e-mail. The mail settings of ${appUrl!} work.
