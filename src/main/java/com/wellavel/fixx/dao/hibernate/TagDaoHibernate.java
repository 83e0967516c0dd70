package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.TagDao;
import com.wellavel.fixx.model.Tag;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

/**
 * Tags by label, and the figures for the tag cloud.
 */
public class TagDaoHibernate extends GenericDaoHibernate<Tag, Long> implements TagDao {

    public TagDaoHibernate() {
        super(Tag.class);
    }

    /**
     * Tags whose label starts with the given text, ignoring case, in label order (so an exact
     * match comes first).
     */
    @SuppressWarnings("unchecked")
    public List<Tag> findByTagLabel(String label) {
        String prefix = (label == null) ? "" : label.trim().toLowerCase();
        return getHibernateTemplate().findByNamedParam(
                "from Tag t where lower(t.label) like :prefix order by t.label", "prefix", prefix + "%");
    }

    /**
     * The tag with exactly this label, or null.
     */
    @SuppressWarnings("unchecked")
    public Tag getByTagLabel(String tagLabel) {
        List<Tag> tags = getHibernateTemplate().findByNamedParam("from Tag t where t.label = :label", "label",
                tagLabel);
        return tags.isEmpty() ? null : tags.get(0);
    }

    /**
     * Rows of {Tag, Number of issues}, for the tags used by at least one issue, in label order.
     */
    public List<?> getTagCloudStatistics() {
        return getHibernateTemplate().find(
                "select t, (select count(i.id) from Issue i join i.tags it where it.id = t.id) from Tag t"
                        + " where t.issues is not empty order by t.label");
    }
}
