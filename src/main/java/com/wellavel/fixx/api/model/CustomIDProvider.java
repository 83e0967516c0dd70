/*
 * For each class JAX-RS asks about, builds an unmarshaller that resolves XML ID references through
 * the injected CustomIDResolver, so references arrive as loaded entities. Every call creates a new
 * JAXBContext. A JAXBException is logged and the method returns null.
 */
package com.wellavel.fixx.api.model;

import com.sun.xml.bind.IDResolver;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Provider
@Component
public class CustomIDProvider implements ContextResolver<Unmarshaller> {

    @Autowired
    private CustomIDResolver customIDResolver;

    protected final transient Log log = LogFactory.getLog(getClass());

    public Unmarshaller getContext(Class<?> aClass) {
        JAXBContext context = null;

        try {
            context = JAXBContext.newInstance(aClass);

            Unmarshaller u = context.createUnmarshaller();
            // Keyed by the RI IDResolver class name. The single injected resolver instance is set
            // on every unmarshaller this provider returns.
            u.setProperty(IDResolver.class.getName(), customIDResolver);
            return u;
        } catch (JAXBException e) {
            log.error(e.getMessage());
            return null;
        }
    }
}
