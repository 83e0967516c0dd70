package com.wellavel.fixx.utils;

import com.octo.captcha.Captcha;
import com.octo.captcha.CaptchaFactory;
import com.octo.captcha.component.image.backgroundgenerator.UniColorBackgroundGenerator;
import com.octo.captcha.component.image.fontgenerator.RandomFontGenerator;
import com.octo.captcha.component.image.textpaster.SimpleTextPaster;
import com.octo.captcha.component.image.wordtoimage.ComposedWordToImage;
import com.octo.captcha.component.image.wordtoimage.WordToImage;
import com.octo.captcha.component.word.wordgenerator.RandomWordGenerator;
import com.octo.captcha.component.word.wordgenerator.WordGenerator;
import com.octo.captcha.engine.GenericCaptchaEngine;
import com.octo.captcha.service.captchastore.FastHashMapCaptchaStore;
import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;
import com.octo.captcha.service.image.ImageCaptchaService;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

/**
 * The one captcha service of the application. Challenges are keyed by the HTTP session id, so the
 * image (CaptchaAction) and the check (SignupAction) share this instance.
 *
 * The engine is assembled here from plain JCaptcha components, without image deformation
 * filters (the stock engines need the com.jhlabs imaging library, which is not available).
 * JCaptcha's own captcha classes (Gimpy, ImageCaptcha) cannot be loaded on current JREs, as they
 * refer to the removed com.sun.image.codec.jpeg package, so the factory and captcha are small
 * classes of our own.
 */
public class CaptchaServiceSingleton {

    // No 0/o, 1/l/i: easily confused. Responses are compared ignoring case.
    private static final String CHARACTERS = "abcdefghjkmnpqrstuvwxyz23456789";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;

    private static final ImageCaptchaService instance = new DefaultManageableImageCaptchaService(
            new FastHashMapCaptchaStore(), new GenericCaptchaEngine(new CaptchaFactory[] {createFactory()}),
            180, 100000, 75000);

    private CaptchaServiceSingleton() {
    }

    public static ImageCaptchaService getInstance() {
        return instance;
    }

    private static CaptchaFactory createFactory() {
        // Logical fonts always exist in the JRE, whatever fonts the system has.
        Font[] fonts = {
            new Font("SansSerif", Font.BOLD, 36),
            new Font("Serif", Font.BOLD, 36),
            new Font("Monospaced", Font.BOLD, 36)
        };
        WordToImage wordToImage = new ComposedWordToImage(
                new RandomFontGenerator(30, 40, fonts),
                new UniColorBackgroundGenerator(WIDTH, HEIGHT, Color.WHITE),
                new SimpleTextPaster(5, 6, Color.BLACK));
        return new WordImageCaptchaFactory(new RandomWordGenerator(CHARACTERS), wordToImage);
    }

    /**
     * Makes a captcha from a random word drawn as an image.
     */
    private static class WordImageCaptchaFactory implements CaptchaFactory {
        private final WordGenerator wordGenerator;
        private final WordToImage wordToImage;
        private final Random random = new SecureRandom();

        WordImageCaptchaFactory(WordGenerator wordGenerator, WordToImage wordToImage) {
            this.wordGenerator = wordGenerator;
            this.wordToImage = wordToImage;
        }

        public Captcha getCaptcha() {
            return getCaptcha(Locale.getDefault());
        }

        public Captcha getCaptcha(Locale locale) {
            int min = wordToImage.getMinAcceptedWordLength();
            int length = min + random.nextInt(wordToImage.getMaxAcceptedWordLength() - min + 1);
            String word = wordGenerator.getWord(Integer.valueOf(length), locale);
            return new WordImageCaptcha(wordToImage.getImage(word), word);
        }
    }

    /**
     * An image of a word; the response must be that word.
     */
    private static class WordImageCaptcha implements Captcha {
        private static final long serialVersionUID = 5093284640379367217L;

        private transient BufferedImage challenge;
        private final String response;
        private boolean challengeCalled = false;

        WordImageCaptcha(BufferedImage challenge, String response) {
            this.challenge = challenge;
            this.response = response;
        }

        public String getQuestion() {
            return "Enter the characters shown in the image";
        }

        public Object getChallenge() {
            challengeCalled = true;
            return challenge;
        }

        public Boolean validateResponse(Object answer) {
            return Boolean.valueOf(answer instanceof String
                    && response.equalsIgnoreCase(((String) answer).trim()));
        }

        public void disposeChallenge() {
            challenge = null;
        }

        public Boolean hasGetChalengeBeenCalled() {
            return Boolean.valueOf(challengeCalled);
        }
    }
}
