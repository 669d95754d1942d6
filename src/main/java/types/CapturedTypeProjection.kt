/*
 * Holds a type parameter descriptor together with its in and out projection types, all set once
 * when constructed.
 */
package types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal class CapturedTypeProjection(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {
}
