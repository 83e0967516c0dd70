[${appName}] Issue #${model.id?c} assigned to you: ${model.title!}
Hello ${(to.fullName)!to.username},

The issue #${model.id?c} "${model.title!}" has been assigned to you.
<#if (comment.text)?has_content>

Comment:
${comment.text}
</#if>

${appUrl!}/issues/${model.id?c}
