package com.soldedor.profile.performance.analysis;

/**
 * One class a child is active in, as the performance analysis lists it.
 */
public class ActiveClass {
}
