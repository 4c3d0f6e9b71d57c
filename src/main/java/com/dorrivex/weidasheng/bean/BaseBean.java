/*
 * Empty Serializable root that every bean extending it inherits, so those beans can go through
 * Java serialization.
 */
package com.dorrivex.weidasheng.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
