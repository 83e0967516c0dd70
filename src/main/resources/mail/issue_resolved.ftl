[${appName}] Issue #${model.id?c} resolved: ${model.title!}
Hello ${(to.fullName)!to.username},

The issue #${model.id?c} "${model.title!}" that you watch has been resolved<#if changes?? && changes?has_content> as ${changes?first}</#if>.
<#if (comment.text)?has_content>

Comment:
${comment.text}
</#if>

${appUrl!}/issues/${model.id?c}
