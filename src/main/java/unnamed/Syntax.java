/*
 * Names three syntax variants, proto2, proto3 and editions, in that order.
 */
package unnamed;

public enum Syntax {
  PROTO2,

  PROTO3,

  EDITIONS;
}
