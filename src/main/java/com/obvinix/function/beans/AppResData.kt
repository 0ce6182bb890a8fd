package com.obvinix.function.beans

/**
 * One catalogue list of the backend (effect14, effect25, ...): its classes, each with its
 * templates. The screens read the one list as classes and as classDataList.
 */
class AppResData {
    var classes: List<ClassData>? = null
    val classDataList: List<ClassData>? get() = classes
}
