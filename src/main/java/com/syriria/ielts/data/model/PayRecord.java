/*
 * Declares a Serializable type with no fields or methods.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

public class PayRecord implements Serializable {
}
