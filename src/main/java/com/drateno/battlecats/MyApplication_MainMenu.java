package com.drateno.battlecats;

public class MyApplication_MainMenu extends MyApplication_Title {

	// 定数
	private final int daySecond = 60 * 60 * 24;

	////////////////////////////////////////////////
	// 変数
	// 4399広告
	private boolean isShowAds4399 = false;
	private float Ads4399Tiem;

	/**
	 * Applies one server present to the saved totals and prepares its display; m_iSPCount starts
	 * at 0 so an unmatched item number or a negative unit shows a count of zero.
	 */
	void itemData(ServerItemData item) {
		// アイテム毎のプレゼント数
		m_iSPCount = 0;

		// プレゼントがアイテム0の場合
		if (item.getItemNumber() == 0) {
			// A negative unit is skipped and leaves the saved value unchanged.
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[0] += item.getItemUnit();
				// Clamp after adding, e.g. 9990 + 20 = 10010 is stored as 9999.
				if (m_iItemValueSave[0] >= 9999) {
					m_iItemValueSave[0] = 9999;
				}
			}
		}

		// プレゼントがアイテム1の場合
		else if (item.getItemNumber() == 1) {
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[1] += item.getItemUnit();
				if (m_iItemValueSave[1] >= 9999) {
					m_iItemValueSave[1] = 9999;
				}
			}
		}

		// プレゼントがアイテム3の場合
		else if (item.getItemNumber() == 3) {
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[3] += item.getItemUnit();
				if (m_iItemValueSave[3] >= 9999) {
					m_iItemValueSave[3] = 9999;
				}
			}
		}

		// プレゼントがアイテム4の場合
		else if (item.getItemNumber() == 4) {
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[4] += item.getItemUnit();
				if (m_iItemValueSave[4] >= 9999) {
					m_iItemValueSave[4] = 9999;
				}
			}
		}

		// プレゼントが経験値(6)の場合
		else if (item.getItemNumber() == 6) {
			m_iValueSPType = 1;
			// m_iValueSPTmp keeps the total from before the add.
			m_iValueSPTmp = m_iExperiencePointSave.get();
			// For items 6 to 10 the amount comes from m_iCatFoodIValue at the item's number, and
			// the item's unit is not read.
			m_iExperiencePointSave.add(m_iCatFoodIValue[6]);
			m_iSPCount = m_iCatFoodIValue[6];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(7)の場合
		else if (item.getItemNumber() == 7) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[7]);
			m_iSPCount = m_iCatFoodIValue[7];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(8)の場合
		else if (item.getItemNumber() == 8) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[8]);
			m_iSPCount = m_iCatFoodIValue[8];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(9)の場合
		else if (item.getItemNumber() == 9) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[9]);
			m_iSPCount = m_iCatFoodIValue[9];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(10)の場合
		else if (item.getItemNumber() == 10) {
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[10]);
			m_iSPCount = m_iCatFoodIValue[10];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが猫缶の場合
		else if (item.getItemNumber() == 200) {
			if (item.getItemUnit() >= 0) {
				m_iValueSPType = 2;
				m_iValueSPTmp = m_iCatFoodSave.get();
				m_iSPCount = item.getItemUnit();
				m_iCatFoodSave.add(item.getItemUnit());
				if (m_iCatFoodSave.get() >= 999999) {
					m_iCatFoodSave.set(999999);
				}
			}
		}

		// プレゼントが経験値の場合
		else if (item.getItemNumber() == 201) {
			if (item.getItemUnit() >= 0) {
				m_iValueSPType = 1;
				m_iValueSPTmp = m_iExperiencePointSave.get();
				m_iSPCount = item.getItemUnit();
				m_iExperiencePointSave.add(item.getItemUnit());
				if (m_iExperiencePointSave.get() >= 99999999) {
					m_iExperiencePointSave.set(99999999);
				}
			}
		}

		// プレゼントがNチケットの場合
		else if (item.getItemNumber() == 202) {
			if (item.getItemUnit() >= 0) {
				m_iValueSPType = 3;
				m_iValueSPTmp = m_iTicketNSave.get();
				m_iSPCount = item.getItemUnit();
				m_iTicketNSave.add(item.getItemUnit());
				if (m_iTicketNSave.get() >= 9999) {
					m_iTicketNSave.set(9999);
				}
			}
		}

		// プレゼントがレアチケの場合
		else if (item.getItemNumber() == 203) {
			if (item.getItemUnit() >= 0) {
				m_iValueSPType = 4;
				m_iValueSPTmp = m_iTicketRSave.get();
				m_iSPCount = item.getItemUnit();
				m_iTicketRSave.add(item.getItemUnit());
				if (m_iTicketRSave.get() >= 9999) {
					m_iTicketRSave.set(9999);
				}
			}
		}

		// Event 1 clears m_bFirstCatFoodSave whatever the item number is.
		if (item.getEventNumber() == 1) {
			if (m_bFirstCatFoodSave == true) {
				m_bFirstCatFoodSave = false;
			}
		}

		// The item number is stored even when no branch above matched it.
		m_iSPType = item.getItemNumber();
		m_sSPTitle = item.getTitle();
		String[] sptmp = item.getMessageArray();
		// This holds the full message count even when only the first m_sSPComment.length lines are
		// copied below.
		m_iSPCommentLength = sptmp.length;
		for (int j = 0; j < sptmp.length && j < m_sSPComment.length; j++) {
			m_sSPComment[j] = sptmp[j];
		}
		// Set last, once the title and comment lines are filled.
		m_iSPFadeFlag = 1;
	}

}
