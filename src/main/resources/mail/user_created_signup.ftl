[${appName}] Welcome, ${model.username}
Hello ${(model.fullName)!model.username},

Thank you for signing up.

  Username: ${model.username}
  Password: ${password!}

Log in at ${appUrl!}/login
