package com.wellavel.fixx.api.model;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.stereotype.Component;

/**
 * The managers' get(id) throws for an unknown id instead of returning null, so the resources'
 * own 404 branches are never reached: answers such a request with 404.
 */
@Provider
@Component
public class ObjectRetrievalFailureMapper implements ExceptionMapper<ObjectRetrievalFailureException> {

    public Response toResponse(ObjectRetrievalFailureException e) {
        return Response.status(Status.NOT_FOUND).build();
    }
}
