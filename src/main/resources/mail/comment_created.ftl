[${appName}] New comment on issue #${model.id?c}: ${model.title!}
Hello ${(to.fullName)!to.username},

A comment has been added to the issue #${model.id?c} "${model.title!}".

<#if (comment.text)?has_content>
${comment.text}
<#elseif changes?? && changes?has_content>
${changes?first}
</#if>

${appUrl!}/issues/${model.id?c}
