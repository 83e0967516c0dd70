[${appName}] New issue #${model.id?c}: ${model.title!}
Hello ${(to.fullName)!to.username},

A new issue has been assigned to you.

  #${model.id?c} ${model.title!}
<#if (model.description)?has_content>

${model.description}
</#if>
<#if (comment.text)?has_content>

Comment:
${comment.text}
</#if>

${appUrl!}/issues/${model.id?c}
