/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.veltatra.bbdreamland;

public class BillingPlugin {
}
