package com.soldedor.pointnreward;

/**
 * The name the search screen records study activity under; the work is PointsSetupHelper's.
 */
public class RewardManager extends PointsSetupHelper {
}
