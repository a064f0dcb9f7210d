// Stand-in for the Braze (Appboy) channels (marketing SDK, not rebuilt).
package com.appboy.enums;

public enum Channel { NEWS_FEED }
