package com.soldedor.eclass.reference.list;

/**
 * One reference link of a chapter, as the reference lists receive it.
 */
public class ReferenceItem {
}
