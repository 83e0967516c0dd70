[${appName}] Your account has been created
Hello ${(model.fullName)!model.username},

An account has been created for you.

  Username: ${model.username}
  Password: ${password!}

Log in at ${appUrl!}/login and change your password on your profile page.
