package com.obvinix.function.beans

/**
 * One catalogue list of the backend (effect14, effect25, ...): its classes, each with its
 * templates.
 */
class AppResData {
    var classes: List<ClassData>? = null
}
