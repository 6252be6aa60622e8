/*
 * Declares an empty public class with no members or annotations.
 */
package com.sydevel.uniware.domain.common.dagger.modules;

public class GATrackerModule {
}
