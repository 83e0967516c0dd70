/*
 * Persists a saved issue search as a JPA entity in table "filter" and exposes it to JAXB only
 * through its id. The criteria are lists of related entities in join tables, created/due/resolved
 * date ranges, a status, and sort and paging settings; paging is not stored. The list getters turn
 * a null list into an empty one, so isEmpty and callers need no null checks. toString turns the
 * criteria into a query string for the issue list, with sort and page written under displaytag
 * parameter names for the "issueList" table. equals and hashCode compare the criteria, not the
 * database id.
 */
package com.wellavel.fixx.model;

import com.wellavel.fixx.model.enums.IssueFilterStatusField;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;

import org.syvetra.util.DateUtil;
import org.displaytag.util.ParamEncoder;

@Entity
@Table(name = "filter")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "issuefilter")
public class IssueFilter extends BaseObject {

    /**
     * Default rows per page, used by getMaxResults and getFirstResult until setPageSize changes
     * it.
     */
    public static final int PAGESIZE = 50;
    private static final long serialVersionUID = 3441213285133107848L;
    /**
     * Sort order codes. sortOrder starts as SORT_DESCENDING, and toString writes the raw number as
     * the "o" list parameter.
     */
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;
    /**
     * Optional bounds of the three date ranges; null means that side of the range is open, and
     * each non-null bound adds one query parameter in toString.
     */
    private Date resolvedOnUpperRange, resolvedOnLowerRange, createdOnLowerRange, createdOnUpperRange, dueOnLowerRange, dueOnUpperRange;
    /**
     * currentPage counts from 0. With pageSize 50 and currentPage 2, getFirstResult gives 100 and
     * toString writes page parameter 3.
     */
    private int currentPage = 0, pageSize = PAGESIZE, sortOrder = SORT_DESCENDING;
    /**
     * A null list and an empty list both mean "no criterion" to the getters and isEmpty. equals
     * and hashCode still tell them apart.
     */
    private List<Priority> priority;
    private Long id;
    /**
     * "priority" is the default sort column; isEmpty and toString treat it as "no sort chosen".
     */
    private String title, sortBy = "priority";
    private List<User> resolvedBy, assignedTo, owner, watcher;
    private User createdBy;
    private List<IssueType> issueType;
    private List<Project> project;
    private List<SubProject> subProject;
    private List<Tag> tag;
    private IssueFilterStatusField status;
    private List<Version> fixfor;
    /**
     * When set, toString adds the id -1 to the FixFor or Affected parameter, beside any real
     * version ids.
     */
    private boolean fixforEmpty = false, affectedEmpty = false;
    private List<Version> affected;
    private List<Resolution> resolution;


    public boolean isFixforEmpty() {
        return fixforEmpty;
    }

    public void setFixforEmpty(boolean fixforEmpty) {
        this.fixforEmpty = fixforEmpty;
    }

    public boolean isAffectedEmpty() {
        return affectedEmpty;
    }

    public void setAffectedEmpty(boolean affectedEmpty) {
        this.affectedEmpty = affectedEmpty;
    }

    @ManyToMany
    @JoinTable(name = "filter_resolution", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "resolution_id", referencedColumnName = "id"))
    public List<Resolution> getResolution() {
        // The empty list returned for null is a fresh object that is not stored. Elements added to
        // it are lost, so criteria must be stored through setResolution. The other list getters
        // follow the same rule.
        if (resolution == null) {

            return new ArrayList<Resolution>();

        } else {

            return resolution;

        }
    }

    public void setResolution(List<Resolution> resolution) {
        this.resolution = resolution;
    }

    public IssueFilterStatusField getStatus() {
        return status;
    }

    public void setStatus(IssueFilterStatusField status) {
        this.status = status;
    }

    /**
     * Versions the issue is to be fixed for, stored in join table filter_fixfor.
     */
    @ManyToMany
    @JoinTable(name = "filter_fixfor", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "fixfor_id", referencedColumnName = "id"))
    public List<Version> getFixfor() {
        if (fixfor == null) {

            return new ArrayList<Version>();

        } else {

            return fixfor;

        }
    }

    public void setFixfor(List<Version> fixfor) {
        this.fixfor = fixfor;
    }

    /**
     * Affected versions, stored in filter_affected with their own join column, so they stay
     * separate from the fix-for versions.
     */
    @ManyToMany
    @JoinTable(name = "filter_affected", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "affected_id", referencedColumnName = "id"))
    public List<Version> getAffected() {
        if (affected == null) {

            return new ArrayList<Version>();

        } else {

            return affected;

        }
    }

    public void setAffected(List<Version> affected) {
        this.affected = affected;
    }

    /**
     * Users the issues are assigned to, via join table filter_assignedto.
     */
    @ManyToMany
    @JoinTable(name = "filter_assignedto", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "assignedto_id", referencedColumnName = "id"))
    public List<User> getAssignedTo() {
        if (assignedTo == null) {

            return new ArrayList<User>();

        } else {

            return assignedTo;

        }
    }

    /**
     * Nullable column because an open lower bound is stored as null.
     */
    @Column(nullable = true)
    public Date getCreatedOnLowerRange() {
        return createdOnLowerRange;
    }

    @Column(nullable = true)
    public Date getCreatedOnUpperRange() {
        return createdOnUpperRange;
    }

    /**
     * Transient, so a loaded filter always starts at page 0.
     */
    @Transient
    public int getCurrentPage() {
        return currentPage;
    }

    @Column(nullable = true)
    public Date getDueOnLowerRange() {
        return dueOnLowerRange;
    }

    @Column(nullable = true)
    public Date getDueOnUpperRange() {
        return dueOnUpperRange;
    }

    /**
     * Zero or negative pages both start at row 0. Page 3 with pageSize 50 starts at row 150. No
     * check guards int overflow for very large pages.
     */
    @Transient
    public int getFirstResult() {
        if (currentPage > 0) {
            return pageSize * currentPage;
        } else {
            return 0;
        }
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    /**
     * Same value as getPageSize, under the name used with getFirstResult when a query is paged.
     */
    @Transient
    public int getMaxResults() {
        return pageSize;
    }

    @Transient
    public int getPageSize() {
        return pageSize;
    }

    /**
     * A null sortBy makes isEmpty return false, since it is not "priority". toString then writes
     * no sort parameter at all.
     */
    @Column(nullable = true)
    public String getSortBy() {
        return sortBy;
    }

    @Column(nullable = true)
    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * The only required plain column. It is not part of the isEmpty check, so a titled filter with
     * default criteria is still empty.
     */
    @Column(nullable = false)
    public String getTitle() {
        return title;
    }

    /**
     * Uses the getters, so a null list and an empty list both count as "no criterion". createdBy,
     * title, pageSize and the two empty-version flags do not change the result.
     */
    @Transient
    public boolean isEmpty() {
        // SORT_DESCENDING and "priority" are the default sortOrder and sortBy. Changing either
        // default means changing this check too.
        return !(!getAssignedTo().isEmpty() || createdOnLowerRange != null || createdOnUpperRange != null
                || currentPage != 0 || dueOnLowerRange != null || dueOnUpperRange != null
                || resolvedOnLowerRange != null || resolvedOnUpperRange != null
                || !getIssueType().isEmpty() || !getOwner().isEmpty() || !getResolvedBy().isEmpty()
                || !getPriority().isEmpty() || !getProject().isEmpty() || !"priority".equals(sortBy) || sortOrder != SORT_DESCENDING
                || currentPage != 0 || !getSubProject().isEmpty() || !getTag().isEmpty() || !getWatcher().isEmpty()
                || status != null || !getFixfor().isEmpty() || !getAffected().isEmpty() || !getResolution().isEmpty());
    }

    /**
     * Stores the list as given. A null argument is fine, because getAssignedTo substitutes an
     * empty list.
     */
    public void setAssignedTo(List<User> assignedTo) {
        this.assignedTo = assignedTo;
    }

    public void setCreatedOnLowerRange(Date createdOnLowerRange) {
        this.createdOnLowerRange = createdOnLowerRange;
    }

    public void setCreatedOnUpperRange(Date createdOnUpperRange) {
        this.createdOnUpperRange = createdOnUpperRange;
    }

    /**
     * No range check. Negative values make getFirstResult return 0 and make toString write no page
     * parameter.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDueOnLowerRange(Date dueOnLowerRange) {
        this.dueOnLowerRange = dueOnLowerRange;
    }

    public void setDueOnUpperRange(Date dueOnUpperRange) {
        this.dueOnUpperRange = dueOnUpperRange;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * No check is made. The value reaches getMaxResults unchanged and is multiplied by currentPage
     * in getFirstResult.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Any int is accepted. toString writes it as is, and isEmpty treats anything but
     * SORT_DESCENDING as a chosen order.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Required owner of the saved filter, in column user_id. Unlike the list criteria, it is not
     * written by toString.
     */
    @ManyToOne
    @JoinColumn(name = "user_id", nullable = false)
    public User getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(User createdBy) {
        this.createdBy = createdBy;
    }

    @ManyToMany
    @JoinTable(name = "filter_type", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "type_id", referencedColumnName = "id"))
    public List<IssueType> getIssueType() {
        if (issueType == null) {

            return new ArrayList<IssueType>();

        } else {

            return issueType;

        }
    }

    public void setIssueType(List<IssueType> issueType) {
        this.issueType = issueType;
    }

    /**
     * Issue creators to match. toString sends them as the qCreatedBy parameter, not qOwner.
     */
    @ManyToMany
    @JoinTable(name = "filter_owner", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "owner_id", referencedColumnName = "id"))
    public List<User> getOwner() {
        if (owner == null) {

            return new ArrayList<User>();

        } else {

            return owner;

        }
    }

    public void setOwner(List<User> owner) {
        this.owner = owner;
    }

    @ManyToMany
    @JoinTable(name = "filter_priority", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "priority_id", referencedColumnName = "id"))
    public List<Priority> getPriority() {
        if (priority == null) {
            return new ArrayList<Priority>();
        } else {
            return priority;
        }
    }

    public void setPriority(List<Priority> priority) {
        this.priority = priority;
    }

    @ManyToMany
    @JoinTable(name = "filter_project", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "project_id", referencedColumnName = "id"))
    public List<Project> getProject() {
        if (project == null) {
            return new ArrayList<Project>();
        } else {
            return project;
        }
    }

    public void setProject(List<Project> project) {
        this.project = project;
    }

    /**
     * The join table and column are named "area", and toString writes these ids as qArea.
     */
    @ManyToMany
    @JoinTable(name = "filter_area", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "area_id", referencedColumnName = "id"))
    public List<SubProject> getSubProject() {
        if (subProject == null) {
            return new ArrayList<SubProject>();
        } else {
            return subProject;
        }
    }

    public void setSubProject(List<SubProject> subProject) {
        this.subProject = subProject;
    }

    @ManyToMany
    @JoinTable(name = "filter_tag", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "tag_id", referencedColumnName = "id"))
    public List<Tag> getTag() {
        if (tag == null) {
            return new ArrayList<Tag>();
        } else {
            return tag;
        }
    }

    public void setTag(List<Tag> tag) {
        this.tag = tag;
    }

    /**
     * Watchers to match, via join table filter_watcher.
     */
    @ManyToMany
    @JoinTable(name = "filter_watcher", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "watcher_id", referencedColumnName = "id"))
    public List<User> getWatcher() {
        if (watcher == null) {
            return new ArrayList<User>();
        } else {
            return watcher;
        }
    }

    public void setWatcher(List<User> watcher) {
        this.watcher = watcher;
    }

    /**
     * Builds the filter as a query string for the issue list.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Every parameter starts with "&", so a non-empty result also starts with "&". Each id is
        // followed by a comma: users 3 and 7 in assignedTo give "&qAssignedTo=3,7,".
        StringBuffer queryString = new StringBuffer();
        if (!getAssignedTo().isEmpty()) {
            queryString.append("&qAssignedTo=");
            // The field, not the getter, is looped here. The getter check just above already
            // proved the field is non-null and non-empty. Null elements are skipped.
            for (User u : assignedTo) {
                if (u != null) {
                    queryString.append(u.getId() + ",");
                }
            }
        }
        if (!getSubProject().isEmpty()) {
            queryString.append("&qArea=");
            for (SubProject u : subProject) {
                if (u != null) {
                    queryString.append(u.getId() + ",");
                }
            }
        }
        if (!getWatcher().isEmpty()) {
            queryString.append("&qWatcher=");
            for (User u : watcher) {
                if (u != null) {
                    queryString.append(u.getId() + ",");
                }
            }
        }
        // Dates are formatted by DateUtil.convertDateToString and appended without URL encoding.
        if (createdOnLowerRange != null) {
            queryString.append("&qCreatedOnLowerRange=").append(DateUtil.convertDateToString(createdOnLowerRange));
        }
        if (createdOnUpperRange != null) {
            queryString.append("&qCreatedOnUpperRange=").append(DateUtil.convertDateToString(createdOnUpperRange));
        }
        if (dueOnLowerRange != null) {
            queryString.append("&qDueOnLowerRange=").append(DateUtil.convertDateToString(dueOnLowerRange));
        }
        if (dueOnUpperRange != null) {
            queryString.append("&qDueOnUpperRange=").append(DateUtil.convertDateToString(dueOnUpperRange));
        }

        if (resolvedOnLowerRange != null) {
            queryString.append("&qResolvedOnLowerRange=").append(DateUtil.convertDateToString(resolvedOnLowerRange));
        }
        if (resolvedOnUpperRange != null) {
            queryString.append("&qResolvedOnUpperRange=").append(DateUtil.convertDateToString(resolvedOnUpperRange));
        }
        // Tests the raw field for null, not for emptiness. An empty, non-null list still writes
        // "&qPriority=" with no ids, and the same holds for the blocks below that test for null.
        if (priority != null) {
            queryString.append("&qPriority=");
            for (Priority u : priority) {
                queryString.append(u.getId() + ",");
            }
        }
        if (project != null) {
            queryString.append("&qProject=");
            for (Project u : project) {
                queryString.append(u.getId() + ",");
            }
        }
        if (tag != null) {
            queryString.append("&qTag=");
            for (Tag u : tag) {
                if (u != null) {
                    queryString.append(u.getId() + ",");
                }
            }
        }
        // The owner list goes out under the name qCreatedBy.
        if (owner != null) {
            queryString.append("&qCreatedBy=");
            for (User u : owner) {
                if (u != null) {
                    queryString.append(u.getId() + ",");
                }
            }
        }
        if (resolvedBy != null) {
            queryString.append("&qResolvedBy=");
            for (User u : resolvedBy) {
                queryString.append(u.getId() + ",");
            }
        }
        if (issueType != null) {
            queryString.append("&qType=");
            for (IssueType u : issueType) {
                queryString.append(u.getId() + ",");
            }
        }
        if (fixfor != null) {
            queryString.append("&qFixFor=");
            for (Version v : fixfor) {
                if (v != null) {
                    queryString.append(v.getId() + ",");
                }
            }
        }
        // Adds -1 to the FixFor parameter just written when fixfor is non-null; otherwise it
        // starts the parameter. fixfor [5] with the flag gives "&qFixFor=5,-1,", and null fixfor
        // with the flag gives "&qFixFor=-1,".
        if (fixforEmpty) {
            if (fixfor != null) {
                queryString.append("-1,");
            } else {
                queryString.append("&qFixFor=-1,");
            }
        }
        if (affected != null) {
            queryString.append("&qAffected=");
            for (Version v : affected) {
                if (v != null) {
                    queryString.append(v.getId() + ",");
                }
            }
        }
        // Same rule as fixforEmpty, applied to the qAffected parameter.
        if (affectedEmpty) {
            if (affected != null) {
                queryString.append("-1,");
            } else {
                queryString.append("&qAffected=-1,");
            }
        }
        if (resolution != null) {
            queryString.append("&qResolution=");
            for (Resolution r : resolution) {
                if (r != null) {
                    queryString.append(r.getId() + ",");
                }
            }
        }
        if (status != null) {
            // The parameter value is whatever the enum's toString returns.
            queryString.append("&qStatus=" + status.toString());
        }
        // The test ignores case, so "Priority" writes no sort parameter, while isEmpty compares
        // case-sensitively.
        if (sortBy != null) {
            if (!sortBy.equalsIgnoreCase("priority")) {
                // ParamEncoder turns the short name into the displaytag parameter name for the
                // table id "issueList", so the list page reads it as that table's sort column.
                queryString.append("&" + new ParamEncoder("issueList").encodeParameterName("s") + "=" + sortBy);
            }
        }
        // Written on every call, with the fixed value 1.
        queryString.append("&" + new ParamEncoder("issueList").encodeParameterName("n") + "=" + 1);
        queryString.append("&" + new ParamEncoder("issueList").encodeParameterName("o") + "=" + sortOrder);
        if (currentPage > 0) {
            // The list's page parameter counts from 1 while currentPage counts from 0. Page 0 is
            // left out and falls back to the first page.
            queryString.append("&" + new ParamEncoder("issueList").encodeParameterName("p") + "=" + (currentPage + 1));
        }
        if (title != null) {
            try {
                // The title may hold spaces or "&", so it is URL-encoded. UTF-8 must be supported
                // by every Java platform, so the catch only turns the checked exception into an
                // unchecked one.
                queryString.append("&qTitle=" + URLEncoder.encode(title, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return queryString.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass, not instanceof, so an instance of a subclass is never equal to an IssueFilter.
        if (o == null || getClass() != o.getClass())
            return false;

        IssueFilter that = (IssueFilter) o;

        // The database id, fixforEmpty and affectedEmpty take no part. Two filters with the same
        // criteria and paging are equal even when saved as different rows.
        if (currentPage != that.currentPage)
            return false;
        if (pageSize != that.pageSize)
            return false;
        if (sortOrder != that.sortOrder)
            return false;
        // Raw fields are compared, so a null list and an empty list are unequal here even though
        // isEmpty treats both alike.
        if (affected != null ? !affected.equals(that.affected) : that.affected != null)
            return false;
        if (assignedTo != null ? !assignedTo.equals(that.assignedTo) : that.assignedTo != null)
            return false;
        if (createdBy != null ? !createdBy.equals(that.createdBy) : that.createdBy != null)
            return false;
        if (createdOnLowerRange != null ? !createdOnLowerRange.equals(that.createdOnLowerRange) : that.createdOnLowerRange != null)
            return false;
        if (createdOnUpperRange != null ? !createdOnUpperRange.equals(that.createdOnUpperRange) : that.createdOnUpperRange != null)
            return false;
        if (dueOnLowerRange != null ? !dueOnLowerRange.equals(that.dueOnLowerRange) : that.dueOnLowerRange != null)
            return false;
        if (dueOnUpperRange != null ? !dueOnUpperRange.equals(that.dueOnUpperRange) : that.dueOnUpperRange != null)
            return false;
        if (fixfor != null ? !fixfor.equals(that.fixfor) : that.fixfor != null)
            return false;
        if (resolution != null ? !resolution.equals(that.resolution) : that.resolution != null)
            return false;
        if (issueType != null ? !issueType.equals(that.issueType) : that.issueType != null)
            return false;
        if (owner != null ? !owner.equals(that.owner) : that.owner != null)
            return false;
        if (priority != null ? !priority.equals(that.priority) : that.priority != null)
            return false;
        if (project != null ? !project.equals(that.project) : that.project != null)
            return false;
        if (resolvedBy != null ? !resolvedBy.equals(that.resolvedBy) : that.resolvedBy != null)
            return false;
        if (resolvedOnLowerRange != null ? !resolvedOnLowerRange.equals(that.resolvedOnLowerRange) : that.resolvedOnLowerRange != null)
            return false;
        if (resolvedOnUpperRange != null ? !resolvedOnUpperRange.equals(that.resolvedOnUpperRange) : that.resolvedOnUpperRange != null)
            return false;
        if (sortBy != null ? !sortBy.equals(that.sortBy) : that.sortBy != null)
            return false;
        // Enum constants are singletons, so reference comparison is enough and also handles null.
        if (status != that.status)
            return false;
        if (subProject != null ? !subProject.equals(that.subProject) : that.subProject != null)
            return false;
        if (tag != null ? !tag.equals(that.tag) : that.tag != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (watcher != null ? !watcher.equals(that.watcher) : that.watcher != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal filters get equal hashes.
        // Multiplying by 31 mixes each field in, and int overflow simply wraps.
        int result = assignedTo != null ? assignedTo.hashCode() : 0;
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        result = 31 * result + (createdOnLowerRange != null ? createdOnLowerRange.hashCode() : 0);
        result = 31 * result + (createdOnUpperRange != null ? createdOnUpperRange.hashCode() : 0);
        result = 31 * result + currentPage;
        result = 31 * result + (dueOnLowerRange != null ? dueOnLowerRange.hashCode() : 0);
        result = 31 * result + (dueOnUpperRange != null ? dueOnUpperRange.hashCode() : 0);
        result = 31 * result + (resolvedOnUpperRange != null ? resolvedOnUpperRange.hashCode() : 0);
        result = 31 * result + (resolvedOnLowerRange != null ? resolvedOnLowerRange.hashCode() : 0);
        result = 31 * result + (issueType != null ? issueType.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        result = 31 * result + (resolvedBy != null ? resolvedBy.hashCode() : 0);
        result = 31 * result + pageSize;
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (project != null ? project.hashCode() : 0);
        result = 31 * result + (sortBy != null ? sortBy.hashCode() : 0);
        result = 31 * result + sortOrder;
        result = 31 * result + (subProject != null ? subProject.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (watcher != null ? watcher.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (fixfor != null ? fixfor.hashCode() : 0);
        result = 31 * result + (affected != null ? affected.hashCode() : 0);
        result = 31 * result + (resolution != null ? resolution.hashCode() : 0);
        return result;
    }

    @Column(nullable = true)
    public Date getResolvedOnUpperRange() {
        return resolvedOnUpperRange;
    }

    public void setResolvedOnUpperRange(Date resolvedOnUpperRange) {
        this.resolvedOnUpperRange = resolvedOnUpperRange;
    }

    @Column(nullable = true)
    public Date getResolvedOnLowerRange() {
        return resolvedOnLowerRange;
    }

    public void setResolvedOnLowerRange(Date resolvedOnLowerRange) {
        this.resolvedOnLowerRange = resolvedOnLowerRange;
    }

    @ManyToMany
    @JoinTable(name = "filter_resolvedby", joinColumns = @JoinColumn(name = "filter_id", referencedColumnName = "id"), inverseJoinColumns = @JoinColumn(name = "resolvedby_id", referencedColumnName = "id"))
    public List<User> getResolvedBy() {
        if (resolvedBy == null) {
            return new ArrayList<User>();
        } else {
            return resolvedBy;
        }
    }

    public void setResolvedBy(List<User> resolvedBy) {
        this.resolvedBy = resolvedBy;
    }

    @XmlID
    @Transient
    @XmlElement(name = "id")
    public String getXmlId() {
        // JAXB needs a string @XmlID, so the numeric id is rendered as text. An unsaved filter has
        // no id and yields null.
        if (id != null) {
            return id.toString();
        } else {
            return null;
        }
    }

    public void setXmlId(final String id) {
        // Null or empty text leaves the id unchanged. Text that is not a number makes Long.valueOf
        // throw NumberFormatException.
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }
}
