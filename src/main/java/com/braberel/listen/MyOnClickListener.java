package com.braberel.listen;

import android.view.View;

public interface MyOnClickListener extends View.OnClickListener {
}
