[${appName}] Issue #${model.id?c} changed: ${model.title!}
Hello ${(to.fullName)!to.username},

The issue #${model.id?c} "${model.title!}" that you watch has been changed.
<#if changes?? && changes?has_content>

Changes:
<#list changes as change>
  - ${change}
</#list>
</#if>
<#if (comment.text)?has_content>

Comment:
${comment.text}
</#if>

${appUrl!}/issues/${model.id?c}
