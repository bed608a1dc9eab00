package com.obrario.bl.ui.user;

import androidx.appcompat.app.AppCompatActivity;

/** Bare screen so AppSettings' add-business prompt can open it; the account screens fill it in. */
public class BusinessInfoActivity extends AppCompatActivity {
}
