/*
 * Declares Tag data access keyed by Long, with label lookups that return either a list or one Tag,
 * and untyped tag cloud statistics.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Tag;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface TagDao extends GenericDao<Tag, Long> {
    public List<Tag> findByTagLabel(String label);

    public Tag getByTagLabel(String tagLabel);

    public List<?> getTagCloudStatistics();
}
