package com.evmenex.kawaiiframes.purhcase;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class PurchaseActivity extends AppCompatActivity {
}
