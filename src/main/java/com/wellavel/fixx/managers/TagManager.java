package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TagCloudEntry;

import java.util.List;

/**
 * Service for Tag records keyed by a Long id; gives label lookups and tag cloud counts.
 */
public interface TagManager extends org.syvetra.service.GenericManager<Tag, Long> {
    /**
     * Get a list of Tags with a particular Label
     * 
     * @param theTagLabel
     *            Label of Tag to find
     * @return a List of matching Tags
     */
    public List<Tag> findByTagLabel(String theTagLabel);
    
    /**
     * get list of tags and their association count in order
     * of tag label
     * 
     * @return list of tag objects and association counts
     */
    public List<TagCloudEntry> getTagCloud();

	/**
	 * Returns the one Tag with the given label, unlike findByTagLabel, which returns a list.
	 */
	Tag getByTagLabel(String tagLabel);
}
