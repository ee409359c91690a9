// Stands in for the scrambled name of play-services-tasks' OnSuccessListener (served): it is that interface.
package com.google.android.gms.e;

import com.google.android.gms.tasks.OnSuccessListener;

public interface e_2<TResult> extends OnSuccessListener<TResult> {
}
