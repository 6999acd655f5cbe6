package com.syridex.guagua.activity;

public final class R {
}
