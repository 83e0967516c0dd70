package com.wellavel.fixx.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.springframework.security.GrantedAuthority;

/**
 * A security role such as ROLE_ADMIN; its name is the Spring Security authority. The setup data
 * creates ROLE_ADMIN (id 1), ROLE_USER (2), ROLE_CLIENT (3) and ROLE_PUBLIC_USER (4).
 */
@Entity
@Table(name = "role")
public class Role extends BaseObject implements GrantedAuthority {

    private static final long serialVersionUID = -3165129513436480146L;

    private Long id;
    private String name;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(name = "name", length = 50)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Transient
    public String getAuthority() {
        return name;
    }

    /** Orders by authority name; roles without a name sort first. */
    public int compareTo(Object o) {
        String other = (o instanceof GrantedAuthority) ? ((GrantedAuthority) o).getAuthority() : null;
        if (name == null) {
            return other == null ? 0 : -1;
        }
        return other == null ? 1 : name.compareTo(other);
    }

    /**
     * Equal by name. Roles made with only an id (ClientsAction, MigrationAction) have no name; they
     * are compared by id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Role)) return false;
        Role other = (Role) o;
        if (name == null && other.getName() == null) {
            return id != null ? id.equals(other.getId()) : other.getId() == null;
        }
        return name != null && name.equals(other.getName());
    }

    @Override
    public int hashCode() {
        if (name != null) {
            return name.hashCode();
        }
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
