package com.android.databinding.library.baseAdapters;

/** Empty: the library's resource ids live in R$id and R$layout beside it. */
public final class R {
}
