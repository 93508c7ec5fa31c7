package com.evmenex.kawaiiframes.imagepicker;

import java.util.Arrays;
import java.util.List;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class Constants {
    public static final List<String> FORMAT_IMAGE = Arrays.asList(".jpg", ".png");
}
