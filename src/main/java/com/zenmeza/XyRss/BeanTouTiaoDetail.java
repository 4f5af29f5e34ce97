/*
 * Declares an empty class with no fields, methods or state.
 */
package com.zenmeza.XyRss;

public class BeanTouTiaoDetail {
}
