[${appName}] Password reset request
Hello ${(user.fullName)!user.username},

Someone (probably you) asked to reset the password of the account "${user.username}".
To get a new password, open this link:

${appUrl!}/password/${user.id?c}?key=${user.resetPasswordKey!}

If you did not ask for this, ignore this mail; your password stays unchanged.
