/*
 * Declares no fields, so it offers no constants to reference.
 */
package com.syridex.guagua.activity;

public final class R$attr {
}
