/*
 * Plain data holder for one project's row in the project summary view. It has a name, a lead and
 * three issue counts, read and written through getters and setters.
 */
package org.wellavel.mark.plugins.dashboard.projectview;

public class ProjectSummary {
   
   private String projectName;
   private String lead;
   /**
    * The counts are boxed Integers, so each one is null until its setter is called. The lead
    * likewise stays null unless setLead is called.
    */
   private Integer criticalIssues;
   private Integer openIssues;
   private Integer totalIssues;

   public String getProjectName() {
      return projectName;
   }

   public void setProjectName(String projectName) {
      this.projectName = projectName;
   }

   public String getLead() {
      return lead;
   }

   public void setLead(String lead) {
      this.lead = lead;
   }

   public Integer getCriticalIssues() {
      return criticalIssues;
   }

   public void setCriticalIssues(Integer criticalIssues) {
      this.criticalIssues = criticalIssues;
   }

   public Integer getOpenIssues() {
      return openIssues;
   }

   public void setOpenIssues(Integer openIssues) {
      this.openIssues = openIssues;
   }

   public Integer getTotalIssues() {
      return totalIssues;
   }

   public void setTotalIssues(Integer totalIssues) {
      this.totalIssues = totalIssues;
   }
}
