package com.evmenex.kawaiiframes.imagepicker;

import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * File name endings of the images the picker lists; the match is case-sensitive, so both
     * cases are listed.
     */
    public static final List<String> FORMAT_IMAGE = Arrays.asList(".jpg", ".jpeg", ".png", ".JPG", ".JPEG", ".PNG");
}
