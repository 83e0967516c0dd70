/*
 * Orders projects by the creation time of their latest changelog, most recent first, with projects
 * that have no changelog placed last. setChangeLogManager must be called before any compare,
 * because compare reads changeLogManager without checking it.
 */
package com.wellavel.fixx.model.comparator;

import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.model.Project;

import java.util.Comparator;
import java.util.Date;

/**
 * Compares projects based on their activity (actually the datetime of the latest changelog)
 *
 */
public class ProjectActivityComparator implements Comparator<Project> {

    private ChangeLogManager changeLogManager;

    public void setChangeLogManager(ChangeLogManager changeLogManager) {
        this.changeLogManager = changeLogManager;
    }

    @Override
    public int compare(Project source, Project destination) {

        // getLatest is called twice per project, so one comparison makes up to four calls to the
        // manager.
        final Date sourceDate = changeLogManager.getLatest(source) != null ? changeLogManager.getLatest(source).getCreated() : null;
        final Date destinationDate = changeLogManager.getLatest(destination) != null ? changeLogManager.getLatest(destination).getCreated() : null;

        // A project with no activity compares as greater than one with activity, which pushes it
        // to the end of an ascending sort.
        if ((sourceDate == null) && (destinationDate != null)) {
            return 1;
        } else if ((sourceDate != null) && (destinationDate == null)) {
            return -1;
        } else if ((sourceDate == null) && (destinationDate == null)) {
            return 0;
        } else {
            if (sourceDate.equals(destinationDate)) {
                return 0;
            } else if (sourceDate.before(destinationDate)) {
                return 1;
            } else if (sourceDate.after(destinationDate)) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
