/*
 * Walks the session factory's mapped classes and keeps those carrying @Indexed. For each one it
 * purges the index, then scrolls through the rows with a forward-only cursor and indexes them in
 * batches of BATCH_SIZE. setSessionFactory must be called before doReIndex, which opens and closes
 * a session of its own rather than joining a current one. A runtime failure rolls back the whole
 * run and is rethrown to the caller.
 */
package com.wellavel.fixx.dao.search;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.CacheMode;
import org.hibernate.EntityMode;
import org.hibernate.FlushMode;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.search.FullTextSession;
import org.hibernate.search.Search;
import org.hibernate.search.annotations.Indexed;

/**
 * Rebuilds the Hibernate Search (Lucene) indexes of all @Indexed entities (Issue, Project) from
 * the database.
 */
public class Reindexer {

    private static final Log log = LogFactory.getLog(Reindexer.class);
    private static final int BATCH_SIZE = 100;

    private SessionFactory sessionFactory;

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * Empties each index and indexes every row again, in one transaction of its own session.
     */
    public void doReIndex() {
        FullTextSession session = Search.getFullTextSession(sessionFactory.openSession());
        // Manual flushing stops the loaded entities from being written back to the database, and
        // ignoring the cache mode keeps every row read out of the second-level cache.
        session.setFlushMode(FlushMode.MANUAL);
        session.setCacheMode(CacheMode.IGNORE);
        Transaction tx = session.beginTransaction();
        try {
            for (Class<?> entity : getIndexedClasses()) {
                session.purgeAll(entity);
                // The purge is flushed to the index at once, so the old documents are gone before
                // the new ones for this class are added.
                session.flushToIndexes();

                int count = 0;
                // A scroll rather than a list holds only the current rows in memory. The fetch
                // size is set to the batch size so that reads and flushes keep pace.
                ScrollableResults results = session.createCriteria(entity).setFetchSize(BATCH_SIZE)
                        .scroll(ScrollMode.FORWARD_ONLY);
                while (results.next()) {
                    session.index(results.get(0));
                    // With 250 rows the counter reaches 100 and 200, so two batches are flushed
                    // and cleared here. The last 50 are applied when the transaction commits, and
                    // the log reports 250.
                    if (++count % BATCH_SIZE == 0) {
                        // write the batch and free memory
                        session.flushToIndexes();
                        session.clear();
                    }
                }
                // Closing the cursor releases its database result set before the next class is
                // scrolled.
                results.close();
                log.info("Reindexed " + count + " " + entity.getSimpleName() + " objects");
            }
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    private List<Class<?>> getIndexedClasses() {
        List<Class<?>> indexed = new ArrayList<Class<?>>();
        for (Object metadata : sessionFactory.getAllClassMetadata().values()) {
            // Entities without a POJO class give null here and are skipped.
            Class<?> entity = ((ClassMetadata) metadata).getMappedClass(EntityMode.POJO);
            if (entity != null && entity.isAnnotationPresent(Indexed.class)) {
                indexed.add(entity);
            }
        }
        return indexed;
    }
}
