/*
 * Declares saving, deleting and looking up priorities: by string id, as a full list, or as a list
 * ordered by weight.
 */
package com.wellavel.fixx.service;

import com.wellavel.fixx.model.Priority;

import java.util.List;

/**
 * Service interface for managing priorities
 */
public interface PriorityService
{

    Priority savePriority(Priority priority);

    void deletePriority(String id);

    List<Priority> getPriorities();

    Priority getPriorityById(String id);

    List<Priority> getInOrderOfWeight();

}
