/*
 * Holds an account's login name, password digest, profile, status flags and roles, stored through
 * JPA property access and handed to Spring Security as UserDetails. The stored flags are positive
 * (expired, locked); the isAccountNonExpired, isAccountNonLocked and isCredentialsNonExpired
 * methods invert them and are transient. Roles serve both as authorities and as the source for the
 * isAdministrator, isClient and isPublicUser checks. In XML only the annotated profile fields, the
 * enabled flag and the id are written, so the password, reset key, roles and other flags stay out.
 * Equality and hashing depend on the username alone.
 */
package com.wellavel.fixx.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;

/**
 * An account, stored in table "fixxuser" and used by Spring Security as its UserDetails. Roles are
 * loaded eagerly, because the authorities are read after the loading session has closed.
 */
@Entity
@Table(name = "fixxuser")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "user", propOrder = {"xmlId", "firstName", "lastName", "username", "email", "openid",
        "phoneNumber", "website", "enabled"})
public class User extends BaseObject implements UserDetails {

    private static final long serialVersionUID = 6510416725683720813L;

    // hasRole compares these names exactly, and case matters, with Role.getName.
    public static final String ROLE_ADMIN = "ROLE_ADMIN";
    public static final String ROLE_CLIENT = "ROLE_CLIENT";
    public static final String ROLE_PUBLIC_USER = "ROLE_PUBLIC_USER";

    private Long id;
    @XmlElement
    private String username;
    private String password;
    /** Form value only, compared with password by the actions. */
    private String confirmPassword;
    @XmlElement
    private String email;
    @XmlElement
    private String firstName;
    @XmlElement
    private String lastName;
    @XmlElement
    private String openid;
    @XmlElement
    private String phoneNumber;
    @XmlElement
    private String website;
    private String resetPasswordKey;
    // A new instance starts enabled, and the column accepts no null.
    @XmlElement
    private boolean enabled = true;
    private boolean accountExpired;
    private boolean accountLocked;
    private boolean credentialsExpired;
    // New instances start with an empty set; setRoles can store null, which addRole,
    // getAuthorities and hasRole each handle.
    private Set<Role> roles = new HashSet<Role>();
    // Left null until first read; the getter creates an empty list then.
    private List<Issue> watchedIssues;
    private List<Project> clientProjects;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // This column is unique and never null, and it is the only field equals and hashCode use.
    @Column(name = "username", nullable = false, unique = true, length = 50)
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** SHA hex digest of the password. */
    @Column(name = "password", nullable = false)
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Transient
    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    @Column(name = "email", unique = true, length = 100)
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Column(name = "first_name", length = 50)
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Column(name = "last_name", length = 50)
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** First and last name; the username when both are empty. */
    @Transient
    public String getFullName() {
        // Each name is trimmed, and a blank one is skipped. First " Ann " with last null gives
        // "Ann"; both blank with username "ann" gives "ann"; both blank with a null username gives
        // "".
        StringBuilder name = new StringBuilder();
        if (firstName != null && firstName.trim().length() > 0) {
            name.append(firstName.trim());
        }
        if (lastName != null && lastName.trim().length() > 0) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        if (name.length() == 0 && username != null) {
            return username;
        }
        return name.toString();
    }

    /** OpenID URL; login accepts it in place of the username. */
    @Column(name = "openid")
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    @Column(name = "phoneNumber", length = 50)
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Column(name = "website")
    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Column(name = "resetPasswordKey")
    public String getResetPasswordKey() {
        return resetPasswordKey;
    }

    public void setResetPasswordKey(String resetPasswordKey) {
        this.resetPasswordKey = resetPasswordKey;
    }

    @Column(name = "account_enabled", nullable = false)
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Column(name = "account_expired", nullable = false)
    public boolean isAccountExpired() {
        return accountExpired;
    }

    public void setAccountExpired(boolean accountExpired) {
        this.accountExpired = accountExpired;
    }

    @Column(name = "account_locked", nullable = false)
    public boolean isAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(boolean accountLocked) {
        this.accountLocked = accountLocked;
    }

    @Column(name = "credentials_expired", nullable = false)
    public boolean isCredentialsExpired() {
        return credentialsExpired;
    }

    public void setCredentialsExpired(boolean credentialsExpired) {
        this.credentialsExpired = credentialsExpired;
    }

    // These derived flags are transient, so JPA maps only the stored flags and does not map these
    // alongside them.
    @Transient
    public boolean isAccountNonExpired() {
        return !accountExpired;
    }

    @Transient
    public boolean isAccountNonLocked() {
        return !accountLocked;
    }

    @Transient
    public boolean isCredentialsNonExpired() {
        return !credentialsExpired;
    }

    @ManyToMany(fetch = FetchType.EAGER)
    @Fetch(FetchMode.SELECT)
    @JoinTable(name = "user_role",
            joinColumns = {@JoinColumn(name = "user_id", referencedColumnName = "id")},
            inverseJoinColumns = {@JoinColumn(name = "role_id", referencedColumnName = "id")})
    public Set<Role> getRoles() {
        return roles;
    }

    public void setRoles(Set<Role> roles) {
        this.roles = roles;
    }

    public void addRole(Role role) {
        if (roles == null) {
            roles = new HashSet<Role>();
        }
        roles.add(role);
    }

    /** The roles, as Spring Security authorities. */
    @Transient
    public GrantedAuthority[] getAuthorities() {
        if (roles == null) {
            return new GrantedAuthority[0];
        }
        // toArray stores each Role into a GrantedAuthority array, which works at run time only if
        // Role implements GrantedAuthority; otherwise an ArrayStoreException is thrown.
        return roles.toArray(new GrantedAuthority[roles.size()]);
    }

    private boolean hasRole(String name) {
        if (roles != null) {
            for (Role role : roles) {
                // Null entries in the set are skipped, not dereferenced.
                if (role != null && name.equals(role.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Transient
    public boolean isAdministrator() {
        return hasRole(ROLE_ADMIN);
    }

    @Transient
    public boolean isClient() {
        return hasRole(ROLE_CLIENT);
    }

    @Transient
    public boolean isPublicUser() {
        return hasRole(ROLE_PUBLIC_USER);
    }

    /** Issues this user watches (inverse of Issue.watchers). */
    @ManyToMany(mappedBy = "watchers")
    public List<Issue> getWatchedIssues() {
        // This getter never returns null, so callers can iterate or add without a check.
        if (watchedIssues == null) {
            watchedIssues = new ArrayList<Issue>();
        }
        return watchedIssues;
    }

    public void setWatchedIssues(List<Issue> watchedIssues) {
        this.watchedIssues = watchedIssues;
    }

    /** Projects this client may see (inverse of Project.clients). */
    @ManyToMany(mappedBy = "clients")
    public List<Project> getClientProjects() {
        if (clientProjects == null) {
            clientProjects = new ArrayList<Project>();
        }
        return clientProjects;
    }

    public void setClientProjects(List<Project> clientProjects) {
        this.clientProjects = clientProjects;
    }

    @XmlID
    @Transient
    @XmlElement(name = "id")
    public String getXmlId() {
        if (id != null) {
            return id.toString();
        }
        return null;
    }

    public void setXmlId(String id) {
        // A null or empty id keeps the current one; a non-numeric string throws
        // NumberFormatException.
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    /** Users are equal when their usernames are (the username is unique). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof User)) return false;
        User other = (User) o;
        // Two users with null usernames are equal, and "Ann" and "ann" are not.
        return username != null ? username.equals(other.getUsername()) : other.getUsername() == null;
    }

    @Override
    public int hashCode() {
        // Because the hash follows the username, changing the username of a user held in a hash
        // set or map leaves it in the wrong bucket.
        return username != null ? username.hashCode() : 0;
    }

    @Override
    public String toString() {
        // getFullName never returns null, so toString never does either.
        return getFullName();
    }
}
