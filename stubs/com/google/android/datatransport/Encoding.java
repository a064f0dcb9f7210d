// Stand-in for data transport's encoding (transport is not rebuilt).
package com.google.android.datatransport;

public final class Encoding {}
