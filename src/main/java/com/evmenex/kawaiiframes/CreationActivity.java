package com.evmenex.kawaiiframes;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class CreationActivity extends AppCompatActivity {
}
