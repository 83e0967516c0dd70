/*
 * Streams a CAPTCHA challenge image as a PNG that must not be cached. The image is keyed by the
 * caller's HTTP session id, so a later answer can be checked against the same session. Errors
 * become status codes instead of exceptions: a bad argument gives 404, and a captcha service or
 * output error gives 500.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.utils.CaptchaServiceSingleton;
import com.keypoint.PngEncoder;
import com.octo.captcha.service.CaptchaServiceException;
import com.opensymphony.xwork2.ActionSupport;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;

public class CaptchaAction extends ActionSupport {
    public HttpHeaders index() {
        BufferedImage challenge;
        String captchaId;

        try {
            // getSession() creates a session when none exists, so every visitor has an id to key
            // the challenge.
            captchaId = getRequest().getSession().getId();
            challenge = CaptchaServiceSingleton
                            .getInstance().getImageChallengeForID(captchaId,
                                getRequest().getLocale());

            // Uses the same PNG settings as the charts: no alpha, filter 0 and maximum
            // compression.
            PngEncoder encoder = new PngEncoder(challenge, false, 0, 9);

            // Together these three headers stop browsers and proxies from reusing an old
            // challenge. An Expires value of 0 is the epoch, so the image is already stale.
            getResponse().setHeader("Cache-Control", "no-store");
            getResponse().setHeader("Pragma", "no-cache");
            getResponse().setDateHeader("Expires", 0);
            getResponse().setContentType("image/png");

            getResponse().getOutputStream().write(encoder.pngEncode());

            return new DefaultHttpHeaders()
                                   .withStatus(HttpServletResponse.SC_OK);
        } catch (IllegalArgumentException e) {
            return new DefaultHttpHeaders()
                                   .withStatus(HttpServletResponse.SC_NOT_FOUND);
        } catch (CaptchaServiceException e) {
            return new DefaultHttpHeaders()
                                   .withStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } catch (IOException e) {
            return new DefaultHttpHeaders()
                                   .withStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * The class extends plain ActionSupport, so it reads the current request and response from the
     * Struts thread-local context.
     */
    private HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    private HttpServletResponse getResponse() {
        return ServletActionContext.getResponse();
    }
}
