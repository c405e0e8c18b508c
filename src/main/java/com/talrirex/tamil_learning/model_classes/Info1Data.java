/*
 * An empty model class with no fields or methods.
 */
package com.talrirex.tamil_learning.model_classes;

public class Info1Data {
}
