package com.soldedor.selectcourse;

import com.soldedor.eclass.classlist.ClassItem;

/**
 * One course of the e-class list (getEClass): the same fields as a ClassItem.
 */
public class CourseItem extends ClassItem {
}
