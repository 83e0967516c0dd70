[${appName}] Your password has been reset
Hello ${(model.fullName)!model.username},

The password of your account has been reset.

  Username: ${model.username}
  Password: ${password!}

Log in at ${appUrl!}/login and change your password on your profile page.
