/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selrotor;

public class DataBindingTriggerClass {
}
