/*
 * Looks up tags by label and builds tag-cloud entries from per-tag usage statistics supplied by
 * one TagDao, which it also shares with the syvetra generic base.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.TagDao;
import com.wellavel.fixx.managers.TagManager;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TagCloudEntry;

import java.util.ArrayList;
import java.util.List;

public class TagManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Tag, Long> implements TagManager
{
	TagDao tagDao;

	public TagManagerImpl( TagDao tagDao )
	{
		super( tagDao );
		this.tagDao = tagDao;
	}

	/**
	 * @see com.wellavel.fixx.managers.TagManager#findByTagLabel
	 */
	public List<Tag> findByTagLabel( String label )
	{
		return tagDao.findByTagLabel( label );
	}

	public Tag getByTagLabel( String label )
	{
		return tagDao.getByTagLabel( label );		
	}

	public List<TagCloudEntry> getTagCloud() 
	{
		// each statistics row holds a tag and the number of issues using it
		List<?> stats = tagDao.getTagCloudStatistics();
		List<TagCloudEntry> cloud = new ArrayList<TagCloudEntry>();
		for(Object stat : stats)
		{
			// Each row is expected as an Object[] with the Tag at index 0 and a Number count at
			// index 1; a row of another shape throws ClassCastException.
			Object[] data = (Object[]) stat;
			Tag tag = (Tag) data[0];
			// Reading the count as a Number and then intValue accepts either a Long or an Integer
			// from the query.
			int issueCount = ((Number)data[1]).intValue();
			// The third argument is the total tag count, taken from tagDao.getAll() on each row;
			// for example, 3 rows with 10 tags in all make three entries, each given 10.
			cloud.add(new TagCloudEntry(tag, issueCount, tagDao.getAll().size()));
		}
		
		return cloud;
	}

}
