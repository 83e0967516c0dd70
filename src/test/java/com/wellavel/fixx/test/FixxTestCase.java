package com.wellavel.fixx.test;

import java.io.File;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.hibernate.FlushMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.syvetra.webapp.action.BaseAction;

/**
 * Runs the program's own Spring and Struts configuration against an in-memory HSQLDB whose
 * tables the setup wizard (setup/DoAction) creates from the shipped schema once per test class,
 * as a single-user install with the administrator "administrator" / "password".
 * Surefire runs the tests in target/test-run, so the files the program writes under data/ stay there.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:applicationContext.xml")
@WebAppConfiguration("src/main/webapp")
public abstract class FixxTestCase extends StrutsSpringJUnit4TestCase<Object> {

    static {
        System.setProperty("fixx.jdbc.url", "jdbc:hsqldb:mem:fixxtest");
        System.setProperty("fixx.search.directory_provider", "org.hibernate.search.store.RAMDirectoryProvider");
    }

    protected static final String WEBAPP = new File(System.getProperty("basedir", "."), "src/main/webapp").getAbsolutePath();

    private static Class<?> installedFor;

    @Override
    protected void initServletMockObjects() {
        servletContext = new MockServletContext("file:" + WEBAPP, new FileSystemResourceLoader());
        newRequest();
    }

    /** A fresh request and response, as the next browser request would bring. */
    protected void newRequest() {
        response = new MockHttpServletResponse();
        request = new MockHttpServletRequest(servletContext);
        pageContext = new MockPageContext(servletContext, request, response);
    }

    /** Installs afresh through the setup wizard for each test class, then opens a session as the web.xml filter does. */
    @Before
    public void installAndOpenSession() throws Exception {
        if (installedFor != getClass()) {
            new File("data/fixx.config").delete();
            request.setMethod("POST");
            request.addParameter("email", "admin@example.com");
            request.addParameter("type", "private");
            request.addParameter("singleUser", "true");
            executeAction("/setup/do");
            new BaseAction() {{ fixxConfig = null; }}; // the new fixx.config may be too recent for its reload check
            installedFor = getClass();
            newRequest();
        }
        SessionFactory sessionFactory = bean("sessionFactory");
        Session session = SessionFactoryUtils.getSession(sessionFactory, true);
        session.setFlushMode(FlushMode.MANUAL);
        TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
    }

    @After
    public void closeSessionAndLogOut() {
        SessionFactory sessionFactory = bean("sessionFactory");
        if (TransactionSynchronizationManager.hasResource(sessionFactory)) {
            SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.unbindResource(sessionFactory);
            SessionFactoryUtils.closeSession(holder.getSession());
        }
        SecurityContextHolder.clearContext();
    }

    /** Logs the user in as Spring Security's form login would. */
    protected void loginAs(String username) {
        UserDetails user = ((UserDetailsService) bean("userDao")).loadUserByUsername(username);
        GrantedAuthority[] authorities = user.getAuthorities();
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, user.getPassword(), authorities));
    }

    /** The program's web security (applicationContext-security.xml, bean "springSecurityFilterChain") over its beans. */
    protected GenericXmlApplicationContext securityContext() {
        GenericXmlApplicationContext security = new GenericXmlApplicationContext();
        security.setParent(applicationContext);
        security.load("classpath:applicationContext-security.xml");
        security.refresh();
        return security;
    }

    @SuppressWarnings("unchecked")
    protected <B> B bean(String name) {
        return (B) applicationContext.getBean(name);
    }
}
